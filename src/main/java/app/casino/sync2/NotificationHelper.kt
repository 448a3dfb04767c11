package app.casino.sync2

/** The payment view model's helper over the payment-method repository: notify.NotificationHelper. */
typealias NotificationHelper = notify.NotificationHelper
