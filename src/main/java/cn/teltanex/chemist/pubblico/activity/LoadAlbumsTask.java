/*
 * Builds the photo album list off the UI thread. It first maps each media-store thumbnail's image
 * id to its file path in ThumbnailsUtil. It then walks every external image, newest modified
 * first, grouping photos into AlbumInfo entries by bucket name and appending each new album to
 * activity.albumList. Any .jpg files in the app's image directory become one more album placed at
 * the front. onPostExecute then shows the first album, or an empty list when there are none.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;
import android.text.TextUtils;

import cn.teltanex.chemist.pubblico.entity.AlbumInfo;
import cn.teltanex.chemist.pubblico.entity.PhotoInfo;
import cn.teltanex.chemist.pubblico.entity.ThumbnailsUtil;
import cn.teltanex.chemist.pubblico.util.StorageUtils;

import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class LoadAlbumsTask extends AsyncTask<Void, Void, Object> {
    final PicSelectActivity activity;

    LoadAlbumsTask(PicSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return loadAlbums(params);
    }

    /**
     * Works only by filling activity.albumList in place and always returns null, so the task
     * result carries no data.
     */
    protected Object loadAlbums(Void... params) {
        // 缩略图的列表
        ThumbnailsUtil.clear();

        // Only IMAGE_ID and DATA are read from these columns below.
        String columns[] = new String[]{Thumbnails._ID, Thumbnails.IMAGE_ID,
                Thumbnails.DATA};
        // 得到一个游标
        Cursor cur = activity.contentResolver.query(Thumbnails.EXTERNAL_CONTENT_URI,
                columns, null, null, null);
        // moveToFirst is false on an empty result. An empty thumbnail table then skips the loop,
        // and the cursor is still closed below.
        if (cur != null && cur.moveToFirst()) {
            int image_id;
            String image_path;
            // Column indexes are looked up once before the loop because they are the same for
            // every row.
            int image_idColumn = cur.getColumnIndex(Thumbnails.IMAGE_ID);
            int dataColumn = cur.getColumnIndex(Thumbnails.DATA);
            do {
                // Get the field values
                image_id = cur.getInt(image_idColumn);
                image_path = cur.getString(dataColumn);
                ThumbnailsUtil.put(image_id, "file://" + image_path);
            } while (cur.moveToNext());
        }
        if (cur != null) {
            cur.close();
        }
        // 手机的所有照片
        String[] projection = null;
        // A null projection returns every column. Sorting by DATE_MODIFIED DESC makes each album's
        // list run newest to oldest. Albums are appended in order of their newest photo.
        Cursor cursor = activity.contentResolver.query(Media.EXTERNAL_CONTENT_URI,
                projection, null, null, Media.DATE_MODIFIED + " DESC");
        // key:文件夹名字 value:有照片的文件夹对象
        Map<String, AlbumInfo> map_album = new HashMap<String, AlbumInfo>();

        // 如果游标不为空且已经指向了第一行数据
        if (cursor != null && cursor.moveToFirst()) {
            // Each row is one image, and its bucket display name decides which album it joins.
            do {
                // 相片id
                int image_id = cursor.getInt(cursor
                        .getColumnIndex(Media._ID));
                // 相片绝对路径
                String image_path = cursor.getString(cursor
                        .getColumnIndex(Media.DATA));
                // 文件夹名字
                String name_album = cursor
                        .getString(cursor
                                .getColumnIndex(Media.BUCKET_DISPLAY_NAME));
                ArrayList<PhotoInfo> list = new ArrayList<PhotoInfo>();
                // 保存相片信息
                PhotoInfo pictureinfo = new PhotoInfo();
                // 如果map中不存在key，则添加key
                if (!map_album.containsKey(name_album)) {
                    // 保存相册信息
                    AlbumInfo album = new AlbumInfo();
                    // First photo seen for a bucket: its id and paths become the album's cover
                    // values as well as the first entry in the album's list.
                    list.clear();
                    // 各参数赋值
                    pictureinfo.setImage_id(image_id);
                    // 缩略图将要在小图显示的路径
                    pictureinfo.setPath_file("file://" + image_path);
                    // 真实路径
                    pictureinfo.setPath_absolute(image_path);
                    list.add(pictureinfo);

                    // 各参数赋值
                    album.setImage_id(image_id);
                    album.setPath_file("file://" + image_path);
                    album.setPath_absolute(image_path);
                    album.setName_album(name_album);
                    album.setList(list);
                    // 加入相册列表
                    activity.albumList.add(album);
                    // The map lets later rows find this album by bucket name without searching
                    // albumList.
                    map_album.put(name_album, album);
                } else {
                    // 获取相册
                    AlbumInfo rell = map_album.remove(name_album);
                    int dex = 0;
                    // indexOf finds the slot where this album was appended when its bucket was
                    // first seen.
                    if (activity.albumList.contains(rell)) {
                        dex = activity.albumList.indexOf(rell);
                    }
                    // 保存照片
                    pictureinfo.setImage_id(image_id);
                    pictureinfo.setPath_file("file://" + image_path);
                    pictureinfo.setPath_absolute(image_path);
                    rell.getList().add(pictureinfo);
                    activity.albumList.set(dex, rell);
                    map_album.put(name_album, rell);
                }

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // Files in the app's image directory form one extra album named after that directory. Only
        // .jpg files in any letter case are included, and the first one found becomes the cover.
        String imageDir = StorageUtils.getImageDirectory();
        AlbumInfo localeAlbum = null;
        if (!TextUtils.isEmpty(imageDir)) {
            File albumFile = new File(imageDir);
            // Only files directly inside the directory are scanned; subfolders are not entered.
            if (albumFile.isDirectory() && albumFile.listFiles().length > 0) {
                File[] files = albumFile.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File f = files[i];
                    String abFile = f.getAbsolutePath();
                    if (abFile.toLowerCase().endsWith(".jpg")) {
                        if (localeAlbum == null) {
                            localeAlbum = new AlbumInfo();
                            localeAlbum.setName_album(albumFile.getName());
                            localeAlbum.setPath_absolute(abFile);
                            localeAlbum.setPath_file("file://" + abFile);
                            localeAlbum.setList(new ArrayList<PhotoInfo>());
                        }
                        // These photos carry paths only; no image id is set on them.
                        PhotoInfo pf = new PhotoInfo();
                        pf.setPath_absolute(abFile);
                        pf.setPath_file("file://" + abFile);
                        localeAlbum.getList().add(pf);
                    }
                }
            }
            // If no .jpg was found, no local album is created and the list stays as built from the
            // media store.
            if (localeAlbum != null) {
                // Inserted at index 0 so onPostExecute shows this album first.
                activity.albumList.add(0, localeAlbum);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {

        super.onPostExecute(result);
        // Logs each album's cover path, one line per album.
        for (int i = 0; i < activity.albumList.size(); i++) {
            LogUtils.e(activity.albumList.get(i).getPath_absolute());
        }
        // With at least one album the first is shown. Otherwise an empty photo list and a null
        // name are passed, so showAlbum is still called once.
        if (activity.albumList.size() > 0) {
            activity.showAlbum(activity.albumList.get(0).getList(), activity.albumList.get(0)
                    .getName_album());
        } else {
            activity.showAlbum(new ArrayList<PhotoInfo>(), null);
        }
    }
}
