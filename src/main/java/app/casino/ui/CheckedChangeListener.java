package app.casino.ui;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final int caseIndex;
   public final ChangeEmailFragment owner;

   public CheckedChangeListener(ChangeEmailFragment owner, int caseIndex) {
      this.caseIndex = caseIndex;
      this.owner = owner;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // All three branches refresh the form; the index only tells the listener instances apart.
      switch (this.caseIndex) {
         case 0:
            this.owner.refreshForm();
            return;
         case 1:
            this.owner.refreshForm();
            return;
         default:
            this.owner.refreshForm();
            return;
      }
   }
}
