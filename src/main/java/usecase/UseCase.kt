package usecase

/** The base of the use cases under the name [app.menu.MenuRepositoryHolder] gives it. */
typealias UseCase = com.google.android.gms.internal.measurement.k1_2
