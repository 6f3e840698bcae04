package com.bradelin.trailsense.settings.infrastructure

class AugmentedRealityPreferences {
    /**
     * How the camera view is projected for the augmented reality screen; [id] is the value the preference stores.
     */
    enum class ProjectionType(@JvmField val id: String) {
        /**
         * Changing an id string stops a stored value from matching its constant.
         */
        EstimatedIntrinsics("estimated_intrinsics"),
        ManufacturerIntrinsics("manufacturer_intrinsics"),
        Perspective("perspective"),
        Linear("linear"),
    }
}
