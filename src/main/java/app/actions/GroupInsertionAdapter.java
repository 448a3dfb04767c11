/*
 * Binds one model object into a prepared INSERT OR REPLACE statement for Room's insertion adapter,
 * with kind choosing the table: 0 writes GameGroupModel into game_group, and any other value
 * writes EventGameGroupHeaderModel into event_game_group_header. createQuery supplies the SQL text
 * and bind fills its placeholders, so the positions used in each bind branch must match the column
 * order of the matching query.
 */
package app.actions;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;
import be.evvaria.meridianbet.core.room.model.EventGameGroupHeaderModel;
import be.evvaria.meridianbet.core.room.model.GameGroupModel;

import converter.ListConverter;

import java.util.List;

public final class GroupInsertionAdapter extends EntityInsertionAdapter {
    /**
     * 0 selects game_group, and every other value selects event_game_group_header, in both bind
     * and createQuery.
     */
    public final int kind;
    public final GameGroupDao dao;

    public GroupInsertionAdapter(GameGroupDao gameGroupDao, MeridianDatabase_Impl meridianDatabase_Impl, int i10) {
        super(meridianDatabase_Impl);
        this.kind = i10;
        this.dao = gameGroupDao;
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlExecutable, Object obj) {
        // Shared by both branches, it stays null when the model's template list is null, which
        // then binds SQL NULL into the template column.
        String str = null;
        switch (this.kind) {
            case 0:
                GameGroupModel gameGroupModel = (GameGroupModel) obj;
                sqlExecutable.bindString(1, gameGroupModel.getId());
                sqlExecutable.bindString(2, gameGroupModel.getKey());
                sqlExecutable.bindLong(3, gameGroupModel.getSportId());
                sqlExecutable.bindString(4, gameGroupModel.getGroupName());
                ListConverter listConverter = this.dao.listConverter;
                List<Long> templateIds = gameGroupModel.getTemplateIds();
                if (templateIds != null) {
                    // The template ids are stored as one text value made by
                    // ListConverter.fromList, and a null result from it also binds NULL.
                    str = ListConverter.fromList(templateIds);
                }
                if (str == null) {
                    sqlExecutable.bindNull(5);
                } else {
                    sqlExecutable.bindString(5, str);
                }
                sqlExecutable.bindLong(6, (long) gameGroupModel.getDisplayOrder());
                return;
            default:
                EventGameGroupHeaderModel eventGameGroupHeaderModel = (EventGameGroupHeaderModel) obj;
                sqlExecutable.bindLong(1, eventGameGroupHeaderModel.getEventId());
                sqlExecutable.bindString(2, eventGameGroupHeaderModel.getGroupName());
                ListConverter listConverter2 = this.dao.listConverter;
                List<Long> templatesIds = eventGameGroupHeaderModel.getTemplatesIds();
                if (templatesIds != null) {
                    str = ListConverter.fromList(templatesIds);
                }
                if (str == null) {
                    sqlExecutable.bindNull(3);
                } else {
                    sqlExecutable.bindString(3, str);
                }
                // The boolean is stored as an integer, true as 1 and false as 0, and
                // GroupQueryCallable reads any nonzero value back as true.
                sqlExecutable.bindLong(4, eventGameGroupHeaderModel.isNew() ? 1 : 0);
                sqlExecutable.bindLong(5, (long) eventGameGroupHeaderModel.getDisplayOrder());
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // OR REPLACE makes a row that clashes with an existing key overwrite it instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `game_group` (`id`,`key`,`sportId`,`groupName`,`templateIds`,`displayOrder`) VALUES (?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `event_game_group_header` (`eventId`,`groupName`,`templatesIds`,`isNew`,`displayOrder`) VALUES (?,?,?,?,?)";
        }
    }
}
