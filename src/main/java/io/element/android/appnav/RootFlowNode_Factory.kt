/*
 * Keeps six star-projected providers as public properties, the first from dagger.internal and the
 * rest from javax.inject.
 */
package io.element.android.appnav

import javax.inject.Provider

class RootFlowNode_Factory(val oidcActionFlow: dagger.internal.Provider<*>, val authenticationService: Provider<*>, val navStateFlowFactory: Provider<*>, val matrixSessionCache: Provider<*>, val presenter: Provider<*>, val intentResolver: Provider<*>) {

}
