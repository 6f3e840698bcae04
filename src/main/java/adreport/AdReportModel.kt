package adreport

import report.AdStatusReportModel

/** An ad event report, as the server call names it. */
typealias AdReportModel = AdStatusReportModel
