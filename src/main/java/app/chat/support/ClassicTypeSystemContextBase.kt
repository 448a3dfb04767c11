@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.support

import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext

/**
 * The reflection library's type system operations, as its plain context gives them. The
 * library's jar carries no Kotlin metadata for this interface, so its default bodies are reached
 * by delegation; [AppGateway] overrides the type constructor equality.
 */
abstract class ClassicTypeSystemContextBase : ClassicTypeSystemContext by SimpleClassicTypeSystemContext.INSTANCE
