package com.belvinex.shared.data.model

import app.model.ProductsModel

/** A product that can be ordered in the store, as the server lists it. */
typealias PayOrder = ProductsModel
