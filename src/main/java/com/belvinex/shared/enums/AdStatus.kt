package com.belvinex.shared.enums

/**
 * An ad event as reported to the server; [value] is the code the server receives.
 */
enum class AdStatus(val value: Int) {
    /**
     * The server reads value, not position. Keep the numbers when reordering.
     */
    LOAD(1),
    SHOW(2),
    CLICK(3),
    CLOSE(4),
    FAIL(5),
}
