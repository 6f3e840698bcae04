package results

import app.result.Error
import app.result.Result2

/** What a server call emits: the [Result2] of [com.belvinex.shared.data.source.BaseDataSource.requestCall]. */
typealias ApiResult = Result2<*>

/** A failed server call. */
typealias ApiFailure = Error
