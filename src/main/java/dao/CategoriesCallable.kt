package dao

/** The read of the home casino categories (kind 0): the DAO operation that maps their rows. */
typealias CategoriesCallable = app.actions.DaoCallable
