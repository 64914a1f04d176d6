/*
 * Holds injection providers for a DevicesPresenter and a MatrixClient without resolving either.
 */
package io.element.android.features.preferences.impl.devices

import io.element.android.libraries.matrix.api.MatrixClient
import javax.inject.Provider

public class DevicesNode_Factory(
    public val presenter: Provider<DevicesPresenter>,
    public val matrixClient: Provider<MatrixClient>,
)
