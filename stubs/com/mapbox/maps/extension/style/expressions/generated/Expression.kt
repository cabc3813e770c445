// Stand-in for com.mapbox.maps.extension.style.expressions.generated.Expression (Mapbox Maps SDK v10, not
// served): an operator with its arguments, as the style expression DSL builds it.
package com.mapbox.maps.extension.style.expressions.generated

class Expression private constructor(val operator: String, val arguments: List<Any>) {

    override fun toString() = "[\"$operator\", ${arguments.joinToString()}]"

    class ExpressionBuilder(private val operator: String) {
        internal val arguments = ArrayList<Any>()

        fun get(key: String) = apply { arguments += Expression("get", listOf(key)) }

        fun literal(value: String) = apply { arguments += value }

        /** Adds the values the block gives, in order, as one stop: the input to match, then its output. */
        fun stop(block: ExpressionBuilder.() -> Unit) = apply {
            arguments.addAll(ExpressionBuilder("stop").apply(block).arguments)
        }

        fun build() = Expression(operator, arguments.toList())
    }

    companion object {
        fun match(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("match").apply(block).build()

        internal fun literal(value: String) = Expression("literal", listOf(value))
    }
}
