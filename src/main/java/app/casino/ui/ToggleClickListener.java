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
            owner.getViewModel().filter.setOpen(!owner.getViewModel().filter.getOpen());
            owner.refreshStatusFilters();
            return;
         // Indices come in pairs (2-3, 4-5, 6-7, 8-9, 10-11) that act identically.
         case 2:
            owner.getViewModel().filter.setWinner(!owner.getViewModel().filter.getWinner());
            owner.refreshStatusFilters();
            return;
         case 3:
            owner.getViewModel().filter.setWinner(!owner.getViewModel().filter.getWinner());
            owner.refreshStatusFilters();
            return;
         case 4:
            owner.getViewModel().filter.setLoser(!owner.getViewModel().filter.getLoser());
            owner.refreshStatusFilters();
            return;
         case 5:
            owner.getViewModel().filter.setLoser(!owner.getViewModel().filter.getLoser());
            owner.refreshStatusFilters();
            return;
         case 6:
            owner.getViewModel().filter.setStandard(!owner.getViewModel().filter.getStandard());
            owner.refreshTypeFilters();
            return;
         case 7:
            owner.getViewModel().filter.setStandard(!owner.getViewModel().filter.getStandard());
            owner.refreshTypeFilters();
            return;
         case 8:
            owner.getViewModel().filter.setBonus(!owner.getViewModel().filter.getBonus());
            owner.refreshTypeFilters();
            return;
         case 9:
            owner.getViewModel().filter.setBonus(!owner.getViewModel().filter.getBonus());
            owner.refreshTypeFilters();
            return;
         case 10:
            owner.getViewModel().filter.setSportBonus(!owner.getViewModel().filter.getSportBonus());
            owner.refreshTypeFilters();
            return;
         case 11:
            owner.getViewModel().filter.setSportBonus(!owner.getViewModel().filter.getSportBonus());
            owner.refreshTypeFilters();
            return;
         // Index 12 and above, and negatives, toggle open like index 1.
         default:
            owner.getViewModel().filter.setOpen(!owner.getViewModel().filter.getOpen());
            owner.refreshStatusFilters();
            return;
      }
   }
}
