// Stand-in for toothpick-ktp 3.x (toothpick.ktp.binding), which no registry here serves: the Kotlin binding
// DSL over the real toothpick-runtime Module and Binding, with only the members the app calls.
package toothpick.ktp.binding

import javax.inject.Provider
import kotlin.reflect.KClass
import toothpick.config.Binding
import toothpick.config.Module

/** Builds a module and runs [bindings] on it. */
fun module(bindings: Module.() -> Unit): Module = Module().apply(bindings)

/** Starts a binding of the reified type [T] in this module. */
inline fun <reified T : Any> Module.bind(): CanBeNamed<T> = CanBeNamed(bind(T::class.java))

open class CanBeBound<T>(private val delegate: Binding<T>.CanBeBound) {

    fun toInstance(instance: T) = delegate.toInstance(instance)

    fun toProviderInstance(provider: Provider<out T>): Binding<T>.CanProvideSingleton =
        delegate.toProviderInstance(provider)

    fun singleton(): Binding<T>.CanBeReleasable = delegate.singleton()
}

class CanBeNamed<T>(private val delegate: Binding<T>.CanBeNamed) : CanBeBound<T>(delegate) {

    fun withName(name: String) = CanBeBound(delegate.withName(name))

    fun <A : Annotation> withName(annotationClass: Class<A>) = CanBeBound(delegate.withName(annotationClass))

    fun <A : Annotation> withName(annotationClass: KClass<A>) = withName(annotationClass.java)
}
