package app.casino.ui;

import app.viewmodel.DashboardViewModel;
import functions.NoArgFunction;
import results.EmptyResult;

public final class ActionInvoker implements NoArgFunction {
   public final int caseIndex;
   public final ChangeEmailFragment owner;

   public ActionInvoker(ChangeEmailFragment owner, int caseIndex) {
      this.caseIndex = caseIndex;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      // Index 0 refreshes the form; any other value resolves the lazy dashboard model and
      // refreshes it.
      switch (this.caseIndex) {
         case 0:
            this.owner.refreshForm();
            return EmptyResult.INSTANCE;
         default:
            ((DashboardViewModel)this.owner.dashboardViewModelLazy.getValue()).refresh();
            return EmptyResult.INSTANCE;
      }
   }
}
