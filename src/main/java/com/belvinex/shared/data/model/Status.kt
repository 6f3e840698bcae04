package com.belvinex.shared.data.model

/** The state of a server call's result. */
enum class Status {
    SUCCESS,
    FAILED,
    /**
     * BaseDataSource never emits LOADING; it emits one final result.
     */
    LOADING,
}
