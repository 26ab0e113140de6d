/*
 * Lets the xUtils database layer store a DownloadState as an INTEGER column. It writes value() and
 * reads the column back through DownloadState.valueOf(int), so both must map each state to the
 * same integer for a round trip.
 */
package com.misavia.idcsollib.download;

import android.database.Cursor;

import org.xutils.db.converter.ColumnConverter;
import org.xutils.db.sqlite.ColumnDbType;

public class DownloadStateConverter implements ColumnConverter<DownloadState>{
    @Override
    public DownloadState getFieldValue(Cursor cursor, int i) {
        return DownloadState.valueOf(cursor.getInt(i));
    }

    @Override
    public Object fieldValue2DbValue(DownloadState downloadState) {
        return downloadState.value();
    }

    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }
}
