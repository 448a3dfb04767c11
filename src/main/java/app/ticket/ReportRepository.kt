package app.ticket

/**
 * The report tickets' store of the ticket view model.
 */
class ReportRepository
