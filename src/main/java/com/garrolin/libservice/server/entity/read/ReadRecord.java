/*
 * Stores a reading position per novel, as a chapter and a para, as a Room row in read_record; the
 * same object can also travel in a Parcel. novel_id is the primary key, so a second record with
 * the same novel id targets the same row.
 */
package com.garrolin.libservice.server.entity.read;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "read_record")
public class ReadRecord implements Parcelable {

    @PrimaryKey
    @ColumnInfo(name = "novel_id")
    int novel_id = 0;
    @ColumnInfo(name = "chapter_id")
    int chapter_id = 0;
    @ColumnInfo(name = "para")
    int para = 0;

    public int getChapter_id() {
        return chapter_id;
    }

    public int getNovel_id() {
        return novel_id;
    }

    public int getPara() {
        return para;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setNovel_id(int novel_id) {
        this.novel_id = novel_id;
    }

    public void setPara(int para) {
        this.para = para;
    }

    @Override
    public String toString() {
        return "ReadRecord{" +
                "novel_id=" + novel_id +
                ", chapter_id=" + chapter_id +
                ", para=" + para +
                '}';
    }

    @Ignore
    protected ReadRecord(Parcel in) {
        novel_id = in.readInt();
        chapter_id = in.readInt();
        para = in.readInt();
    }

    public static final Creator<ReadRecord> CREATOR = new Creator<ReadRecord>() {
        @Override
        public ReadRecord createFromParcel(Parcel in) {
            return new ReadRecord(in);
        }

        @Override
        public ReadRecord[] newArray(int size) {
            return new ReadRecord[size];
        }
    };

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the parcel layout: novel_id, then chapter_id, then para. Changing it
     * breaks reading records back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(novel_id);
        dest.writeInt(chapter_id);
        dest.writeInt(para);
    }

    public ReadRecord(int novel_id, int chapter_id, int para) {
        this.novel_id = novel_id;
        this.chapter_id = chapter_id;
        this.para = para;
    }
}
