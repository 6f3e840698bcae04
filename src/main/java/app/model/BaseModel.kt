package app.model

import kotlinx.serialization.Serializable

/**
 * API接口响应数据
 *
 * @param code 服务器响应状态码
 * @param message 业务操作结果信息
 * @param data 业务操作返回结果
 */
@Serializable
data class BaseModel<T>(
    var code: Int,
    var message: String,
    var data: T?
)
