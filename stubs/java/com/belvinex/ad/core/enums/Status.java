// Stand-in for the ad library's result enum (com.belvinex.ad.core, not served by any registry): the outcome of an
// ad SDK's initialisation.
package com.belvinex.ad.core.enums;

public enum Status {
    SUCCESS,
    FAILURE
}
