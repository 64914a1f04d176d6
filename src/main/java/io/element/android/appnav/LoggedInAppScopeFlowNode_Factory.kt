/*
 * Stores two star-projected providers as public properties and builds nothing from them.
 */
package io.element.android.appnav

import javax.inject.Provider

class LoggedInAppScopeFlowNode_Factory(val imageLoaderHolder: dagger.internal.Provider<*>, val sessionComponentFactory: Provider<*>) {

}
