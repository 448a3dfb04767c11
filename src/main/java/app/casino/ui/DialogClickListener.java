package app.casino.ui;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
   public final int caseIndex;
   public final ReportSearchDialog owner;

   public DialogClickListener(ReportSearchDialog owner, int caseIndex) {
      this.caseIndex = caseIndex;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      // Index 0 dismisses; every other value, negative included, runs the search.
      switch (this.caseIndex) {
         case 0:
            this.owner.dismiss();
            return;
         default:
            this.owner.search();
            return;
      }
   }
}
