package app.casino.ui;

import android.view.View;

public final class DismissActionListener implements View.OnClickListener {
   public final int caseIndex;
   public final ResultDialogFragment owner;

   public DismissActionListener(ResultDialogFragment owner, int caseIndex) {
      this.caseIndex = caseIndex;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      // Indices 0 and 1 both dismiss; any other value applies the result instead.
      switch (this.caseIndex) {
         case 0:
            this.owner.dismiss();
            return;
         case 1:
            this.owner.dismiss();
            return;
         default:
            this.owner.applyResult();
            return;
      }
   }
}
