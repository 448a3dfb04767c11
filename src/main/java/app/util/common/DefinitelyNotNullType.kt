/*
 * Marks a wrapped Kotlin reflection type as definitely not null. The wrapper reports itself as a
 * never-nullable type parameter and rebuilds itself around any replaced delegate or attributes.
 * During substitution it turns type-parameter or nullable replacements into not-null forms.
 */
package app.util.common

import kotlin.reflect.jvm.internal.impl.types.CustomTypeParameter
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

class DefinitelyNotNullType(@JvmField val delegate: SimpleType) : DelegatingSimpleType(), CustomTypeParameter {
    override fun replaceAttributes(newAttributes: TypeAttributes): SimpleType =
        DefinitelyNotNullType(delegate.replaceAttributes(newAttributes))

    /**
     * Asking for a nullable type unwraps to a nullable delegate, because the not-null marker no
     * longer holds; asking for not-null keeps the wrapper.
     */
    override fun makeNullableAsSpecified(newNullability: Boolean): SimpleType =
        if (newNullability) delegate.makeNullableAsSpecified(true) else this

    override fun getDelegate(): SimpleType = delegate

    override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType = DefinitelyNotNullType(delegate)

    /**
     * Example: replacing with T? yields DefinitelyNotNullType(T), String? yields plain String, and
     * String is returned as is. A type that is neither simple nor flexible throws
     * IllegalStateException through error.
     */
    override fun substitutionResult(replacement: KotlinType): KotlinType {
        val t = replacement.unwrap()
        // The replacement is returned unchanged unless it is a type parameter or nullable. It is
        // then made not-null and rewrapped only when it is a type parameter.
        return if (!TypeUtilsKt.isTypeParameter(t) && !TypeUtils.isNullableType(t)) t
        else when (t) {
            is SimpleType -> {
                val notNullType = t.makeNullableAsSpecified(false)
                if (TypeUtilsKt.isTypeParameter(t)) DefinitelyNotNullType(notNullType) else notNullType
            }
            is FlexibleType -> {
                // The lower bound and the upper bound are each made not-null and wrapped
                // independently.
                val lower = t.lowerBound.makeNullableAsSpecified(false)
                val newLower = if (TypeUtilsKt.isTypeParameter(t.lowerBound)) DefinitelyNotNullType(lower) else lower
                val upper = t.upperBound.makeNullableAsSpecified(false)
                val newUpper = if (TypeUtilsKt.isTypeParameter(t.upperBound)) DefinitelyNotNullType(upper) else upper
                // The original enhancement is carried over to the rebuilt flexible type.
                TypeWithEnhancementKt.wrapEnhancement(
                    KotlinTypeFactory.flexibleType(newLower, newUpper),
                    TypeWithEnhancementKt.getEnhancement(t),
                )
            }
            else -> error("Incorrect type: $t")
        }
    }

    /**
     * The wrapper answers as a type parameter, and as not marked nullable, regardless of its
     * delegate.
     */
    override fun isTypeParameter(): Boolean = true

    override fun isMarkedNullable(): Boolean = false
}
