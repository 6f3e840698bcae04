package adconfig

import app.model.AdPriorityResponseModel

/** The server's answer to an ad priority request. */
typealias AdPriorityResult = AdPriorityResponseModel
