package pay

import com.belvinex.shared.data.source.remote.RemoteDataSource
import javax.inject.Inject

/**
 * Where the store's products and orders come from.
 */
class PayRepository @Inject constructor(val dataSource: RemoteDataSource)
