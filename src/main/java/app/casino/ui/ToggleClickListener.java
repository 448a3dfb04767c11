package app.casino.ui;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
   public final int caseIndex;
   public final TransactionReportDialog owner;

   public ToggleClickListener(TransactionReportDialog owner, int caseIndex) {
      this.caseIndex = caseIndex;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      TransactionReportDialog owner = this.owner;
      // Each case flips one filter flag and refreshes its group: open, winner and loser refresh
      // status filters; standard, bonus and sport bonus refresh type filters. Flags are read then
      // negated, so a second tap restores them, e.g. winner true becomes false, then true again.
      switch (this.caseIndex) {
         case 0:
            owner.dismiss();
            return;
         case 1:
            owner.getReportViewModel().getFilter().setOpen(!owner.getReportViewModel().getFilter().getOpen());
            owner.updateOpenWinnerLoserCheckboxes();
            return;
         // Indices come in pairs (2-3, 4-5, 6-7, 8-9, 10-11) that act identically.
         case 2:
            owner.getReportViewModel().getFilter().setWinner(!owner.getReportViewModel().getFilter().getWinner());
            owner.updateOpenWinnerLoserCheckboxes();
            return;
         case 3:
            owner.getReportViewModel().getFilter().setWinner(!owner.getReportViewModel().getFilter().getWinner());
            owner.updateOpenWinnerLoserCheckboxes();
            return;
         case 4:
            owner.getReportViewModel().getFilter().setLoser(!owner.getReportViewModel().getFilter().getLoser());
            owner.updateOpenWinnerLoserCheckboxes();
            return;
         case 5:
            owner.getReportViewModel().getFilter().setLoser(!owner.getReportViewModel().getFilter().getLoser());
            owner.updateOpenWinnerLoserCheckboxes();
            return;
         case 6:
            owner.getReportViewModel().getFilter().setStandard(!owner.getReportViewModel().getFilter().getStandard());
            owner.updateStandardCheckboxes();
            return;
         case 7:
            owner.getReportViewModel().getFilter().setStandard(!owner.getReportViewModel().getFilter().getStandard());
            owner.updateStandardCheckboxes();
            return;
         case 8:
            owner.getReportViewModel().getFilter().setBonus(!owner.getReportViewModel().getFilter().getBonus());
            owner.updateStandardCheckboxes();
            return;
         case 9:
            owner.getReportViewModel().getFilter().setBonus(!owner.getReportViewModel().getFilter().getBonus());
            owner.updateStandardCheckboxes();
            return;
         case 10:
            owner.getReportViewModel().getFilter().setSportBonus(!owner.getReportViewModel().getFilter().getSportBonus());
            owner.updateStandardCheckboxes();
            return;
         case 11:
            owner.getReportViewModel().getFilter().setSportBonus(!owner.getReportViewModel().getFilter().getSportBonus());
            owner.updateStandardCheckboxes();
            return;
         // Index 12 and above, and negatives, toggle open like index 1.
         default:
            owner.getReportViewModel().getFilter().setOpen(!owner.getReportViewModel().getFilter().getOpen());
            owner.updateOpenWinnerLoserCheckboxes();
            return;
      }
   }
}
