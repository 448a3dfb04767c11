package app.casino.ui;

import app.viewmodel.DashboardViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0<Unit> {
   public final int caseIndex;
   public final ChangeEmailFragment owner;

   public ActionInvoker(ChangeEmailFragment owner, int caseIndex) {
      this.caseIndex = caseIndex;
      this.owner = owner;
   }

   @Override
   public final Unit invoke() {
      // Index 0 refreshes the form; any other value resolves the lazy dashboard model and
      // refreshes it.
      switch (this.caseIndex) {
         case 0:
            this.owner.refreshForm();
            return Unit.INSTANCE;
         default:
            ((DashboardViewModel)this.owner.dashboardViewModelLazy.getValue()).load();
            return Unit.INSTANCE;
      }
   }
}
