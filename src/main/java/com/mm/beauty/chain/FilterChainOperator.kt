/*
 * Marker interface with no members that only types a filter chain.
 */
package com.mm.beauty.chain

interface FilterChainOperator
