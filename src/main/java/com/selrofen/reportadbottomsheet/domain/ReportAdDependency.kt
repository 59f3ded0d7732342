package com.selrofen.reportadbottomsheet.domain

/** What the report-ad sheet needs from the screen that opens it. */
interface ReportAdDependency
