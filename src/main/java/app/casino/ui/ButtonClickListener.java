package app.casino.ui;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
   public final int caseIndex;
   public final OptionsDialogFragment owner;

   public ButtonClickListener(OptionsDialogFragment owner, int caseIndex) {
      this.caseIndex = caseIndex;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      // Index 0 dismisses; every other value, negative included, confirms through the view model.
      switch (this.caseIndex) {
         case 0:
            this.owner.dismiss();
            return;
         case 1:
            this.owner.getViewModel().confirm();
            return;
         default:
            this.owner.getViewModel().confirm();
            return;
      }
   }
}
