/*
 * Fills the promotion list shared through PromoteLoader, in two stages on one worker thread. First
 * it builds a local list. If the cache file exists, the list comes from that file and its image
 * files. Otherwise it comes from fifteen built-in items, whose bitmaps are decoded from packaged
 * resources and whose image files are copied into the promo folder. Then, unless the cache was
 * modified within the last day, it posts a one-byte request to a server picked from a fixed list,
 * reads item previews, starts background fetches for missing images, replaces the shared list and
 * rewrites the cache. PromoteLoader.swap runs after each stage, and the run ends by setting
 * initFinished and calling checkUpdate.
 */
package com.brivavan.promo;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.brivavan.tool.Tool;
import com.brivavan.vendor.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

/**
 * Meant to be run on its own thread, since the second stage blocks on network and file I/O. The
 * only state it changes lives in PromoteLoader's static fields: promoteItems and initFinished.
 */
class PromoteLoader$2 implements Runnable {

    /**
     * Used only in the built-in branch, to reach the packaged drawable resources.
     */
    private final Context context;
    /**
     * Kept until the end of run, where it is passed to PromoteLoader.checkUpdate once the list is
     * settled.
     */
    private final String thisPkg;

    PromoteLoader$2(Context context, String thisPkg) {
        this.context = context;
        this.thisPkg = thisPkg;
    }

    @Override
    public void run() {

        // Emptied first so that items left from an earlier run are not mixed with either the
        // cached or the built-in set.
        PromoteLoader.promoteItems.clear();

        // The server stage writes this same path, so the file only exists after a successful
        // fetch. Its existence picks the local branch here, and its modification time decides
        // below whether the server is asked again.
        File cache = new File("/sdcard/Android/data/org.brivavan.promo/cache");
        if (cache.exists()) {
            PromoteLoader.promoteItems.removeAllElements();

            System.out.println("========================use cache=======================");
            // The cache format is an int count followed by that many item previews. It must match
            // the writeInt and writePreview calls in the server stage, or every item after the
            // first mismatch is misread.
            try (DataInputStream cacheDin = new DataInputStream(new FileInputStream(cache))) {
                // A count of zero or less makes the loop run zero times, leaving the list empty.
                int sum = cacheDin.readInt();
                int i;
                for (i = 0; i < sum; i++) {
                    PromoteItem item = new PromoteItem();
                    item.readPreview(cacheDin);
                    // Image files are optional. When one is missing, that bitmap keeps whatever
                    // readPreview left on the item, and the item is still added below.
                    if (new File("/sdcard/Android/data/org.brivavan.promo/" + item.iconName).exists()) {
                        item.iconBitmap = BitmapFactory.decodeFile("/sdcard/Android/data/org.brivavan.promo/" + item.iconName);
                    }
                    if (new File("/sdcard/Android/data/org.brivavan.promo/" + item.thumbName).exists()) {
                        item.thumbBitmap = BitmapFactory.decodeFile("/sdcard/Android/data/org.brivavan.promo/" + item.thumbName);
                    }
                    PromoteLoader.promoteItems.add(item);
                }
                cacheDin.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Set whether or not the cache was read fully, so readers of the flag are never held
            // up by a damaged cache.
            PromoteLoader.initFinished = true;
            System.out.println("promot system init finish!");
        } else {
            System.out.println("========================use default=======================");
            //start init dummy items while connecting server
            new File("/sdcard/Android/data/org.brivavan.promo/").mkdirs();
            // Pre-incremented at each item, so the fifteen built-in items receive the values 1 to
            // 15 in the order they are added. For example, the first constructor call sees ++index
            // and gets 1.
            int index = 0;

            //1
            PromoteItem initItem = new PromoteItem("Zuma Game - Treasures of Anubis",
                    "A must-have to all ZUMA fans!",
                    "A must-have to all ZUMA fans!",
                    "market://details?id=com.brivavan.zuma0",
                    "ic_zuma0.png",
                    "promo_zuma0.jpg",
                    "FREE",
                    500, 0, 2, 14, ++index, 0);
            // Decoding from packaged resources makes the bitmaps available at once, without
            // depending on the shared storage.
            initItem.iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_zuma0);
            initItem.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.promo_zuma0);
            // Each image is also written under the same name that the item carries as its icon or
            // thumb name. When a later server list uses these names, the existence checks there
            // find the files and skip the background fetch.
            PromoteLoader.copy(initItem, R.drawable.ic_zuma0, "/sdcard/Android/data/org.brivavan.promo/ic_zuma0.png");
            PromoteLoader.copy(initItem, R.drawable.promo_zuma0, "/sdcard/Android/data/org.brivavan.promo/promo_zuma0.jpg");
            // Each item is added only after both of its bitmaps are set and both files are copied.
            PromoteLoader.promoteItems.add(initItem);

            //2
            initItem = new PromoteItem("Epic Defense - The Wind Spells",
                    "The world of elements is waiting for your return! HERO!",
                    "The world of elements is waiting for your return! HERO!",
                    "market://details?id=com.ralrelio.epicdefense2",
                    "ic_epic2.png",
                    "promo_epic2.png",
                    "FREE",
                    400, 0, 2, 8, ++index, 0);
            initItem.iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_epic2);
            initItem.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.promo_epic2);
            PromoteLoader.copy(initItem, R.drawable.ic_epic2, "/sdcard/Android/data/org.brivavan.promo/ic_epic2.png");
            PromoteLoader.copy(initItem, R.drawable.promo_epic2, "/sdcard/Android/data/org.brivavan.promo/promo_epic2.png");
            PromoteLoader.promoteItems.add(initItem);

            //3
            initItem = new PromoteItem("Soldiers of Glory: Modern War",
                    "This is definitely the terminator of tower defense games!",
                    "This is definitely the terminator of tower defense games!",
                    "market://details?id=com.brivavan.sogmw",
                    "ic_mw.png",
                    "promo_mw.png",
                    "FREE",
                    400, 0, 2, 9, ++index, 0);
            initItem.iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_mw);
            initItem.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.promo_mw);
            PromoteLoader.copy(initItem, R.drawable.ic_mw, "/sdcard/Android/data/org.brivavan.promo/ic_mw.png");
            PromoteLoader.copy(initItem, R.drawable.promo_mw, "/sdcard/Android/data/org.brivavan.promo/promo_mw.png");
            PromoteLoader.promoteItems.add(initItem);


            //4
            initItem = new PromoteItem("Soldiers of Glory: World War 2",
                    "Command your troops! Get Medal of Honor! Accomplish the glorious mission!",
                    "Command your troops! Get Medal of Honor! Accomplish the glorious mission!",
                    "market://details?id=com.brivavan.soldierofglory",
                    "ic_soldier.png",
                    "promo_sog.png",
                    "$3.99",
                    1000, 0, 0, 0, ++index, 0);
            initItem.iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_soldier);
            // The fourth and fifth items share this thumbnail resource and file name. The copy at
            // the fifth item writes the same resource to the same path again.
            initItem.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.promo_sog);
            PromoteLoader.copy(initItem, R.drawable.ic_soldier, "/sdcard/Android/data/org.brivavan.promo/ic_soldier.png");
            PromoteLoader.copy(initItem, R.drawable.promo_sog, "/sdcard/Android/data/org.brivavan.promo/promo_sog.png");
            PromoteLoader.promoteItems.add(initItem);

            //5
            initItem = new PromoteItem("Soldiers of Glory: WW II Free",
                    "Command your troops! Get Medal of Honor! Accomplish the glorious mission!",
                    "Command your troops! Get Medal of Honor! Accomplish the glorious mission!",
                    "market://details?id=com.brivavan.soldierofgloryfree",
                    "ic_soldier_free.png",
                    "promo_sog.png",
                    "FREE",
                    300, 0, 2, 1, ++index, 0);
            // Only the icon differs from the fourth item; the thumbnail is the shared one.
            initItem.iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_soldier_free);
            initItem.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.promo_sog);
            PromoteLoader.copy(initItem, R.drawable.ic_soldier_free, "/sdcard/Android/data/org.brivavan.promo/ic_soldier_free.png");
            PromoteLoader.copy(initItem, R.drawable.promo_sog, "/sdcard/Android/data/org.brivavan.promo/promo_sog.png");
            PromoteLoader.promoteItems.add(initItem);

            //6
            initItem = new PromoteItem("Epic Defense - The Elements",
                    "This is a Tower Defense game you’ve never played before!",
                    "This is a Tower Defense game you’ve never played before.",
                    "market://details?id=com.ralrelio.epicdefense",
                    "ic_epic.png",
                    "promo_epic.png",
                    "FREE",
                    400, 0, 2, 5, ++index, 0);
            // The sixth item's short and long texts differ only in their final punctuation; every
            // other field follows the same pattern as the rest.
            initItem.iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_epic);
            initItem.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.promo_epic);
            PromoteLoader.copy(initItem, R.drawable.ic_epic, "/sdcard/Android/data/org.brivavan.promo/ic_epic.png");
            PromoteLoader.copy(initItem, R.drawable.promo_epic, "/sdcard/Android/data/org.brivavan.promo/promo_epic.png");
            PromoteLoader.promoteItems.add(initItem);

            //7
            initItem = new PromoteItem("Galaxy Wars Tower Defense",
                    "A Space Sci-Fi Tower Defense with Stunning Graphics and Super Big Maps!",
                    "A Space Sci-Fi Tower Defense with Stunning Graphics and Super Big Maps!",
                    "market://details?id=com.brivavan.galaxywars",
                    "ic_galaxywars.png",
                    "promo_gw.png",
                    "FREE",
                    400, 0, 0, 2, ++index, 0);
            initItem.iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_galaxywars);
            initItem.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.promo_gw);
            PromoteLoader.copy(initItem, R.drawable.ic_galaxywars, "/sdcard/Android/data/org.brivavan.promo/ic_galaxywars.png");
            PromoteLoader.copy(initItem, R.drawable.promo_gw, "/sdcard/Android/data/org.brivavan.promo/promo_gw.png");
            PromoteLoader.promoteItems.add(initItem);

            //8
            initItem = new PromoteItem("Little Commander: World War II TD",
                    "This is a tower defense game in very cute style, you will like it!",
                    "This is a tower defense game in very cute style, you will like it!",
                    "market://details?id=com.brivavan.littlesoldiers",
                    "ic_ls.png",
                    "promo_ls.png",
                    "FREE",
                    400, 0, 2, 7, ++index, 0);
            initItem.iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ls);
            initItem.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.promo_ls);
            PromoteLoader.copy(initItem, R.drawable.ic_ls, "/sdcard/Android/data/org.brivavan.promo/ic_ls.png");
            PromoteLoader.copy(initItem, R.drawable.promo_ls, "/sdcard/Android/data/org.brivavan.promo/promo_ls.png");
            PromoteLoader.promoteItems.add(initItem);

            //9
            initItem = new PromoteItem("Crayon Cannon Full",
                    "Crayon Cannon is a hand-drawing style physics game.",
                    "A cute physics ragdoll shoot game with 120 well designed levels.",
                    "market://details?id=com.brivavan.crayoncannonpro",
                    "ic_crayoncannon.png",
                    "promo_cc.png",
                    "$0.99",
                    500, 0, 0, 6, ++index, 0);
            initItem.iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_crayoncannon);
            initItem.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.promo_cc);
            PromoteLoader.copy(initItem, R.drawable.ic_crayoncannon, "/sdcard/Android/data/org.brivavan.promo/ic_crayoncannon.png");
            PromoteLoader.copy(initItem, R.drawable.promo_cc, "/sdcard/Android/data/org.brivavan.promo/promo_cc.png");
            PromoteLoader.promoteItems.add(initItem);

            //10
            initItem = new PromoteItem("Soldiers of Glory: World War 2 Halloween Version",
                    "World War 2 Defense Game Halloween version! Kill Nazi Zombies! Defend your homeland!",
                    "World War 2 Defense Game Halloween version! Kill Nazi Zombies! Defend your homeland!",
                    "market://details?id=com.brivavan.sogzb",
                    "ic_sogzb.png",
                    "promo_sogzb.png",
                    "$3.99",
                    1000, 0, 0, 11, ++index, 0);
            // The tenth and eleventh items share one thumbnail file in the same way as the fourth
            // and fifth.
            initItem.iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_sogzb);
            initItem.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.promo_sogzb);
            PromoteLoader.copy(initItem, R.drawable.ic_sogzb, "/sdcard/Android/data/org.brivavan.promo/ic_sogzb.png");
            PromoteLoader.copy(initItem, R.drawable.promo_sogzb, "/sdcard/Android/data/org.brivavan.promo/promo_sogzb.png");
            PromoteLoader.promoteItems.add(initItem);

            //11
            initItem = new PromoteItem("Soldiers of Glory: World War 2 Halloween Free",
                    "World War 2 Defense Game Halloween version! Kill Nazi Zombies! Defend your homeland!",
                    "World War 2 Defense Game Halloween version! Kill Nazi Zombies! Defend your homeland!",
                    "market://details?id=com.brivavan.sogzbfree",
                    "ic_sogzbfree.png",
                    "promo_sogzb.png",
                    "FREE",
                    300, 0, 0, 12, ++index, 0);
            initItem.iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_sogzbfree);
            initItem.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.promo_sogzb);
            PromoteLoader.copy(initItem, R.drawable.ic_sogzbfree, "/sdcard/Android/data/org.brivavan.promo/ic_sogzbfree.png");
            PromoteLoader.copy(initItem, R.drawable.promo_sogzb, "/sdcard/Android/data/org.brivavan.promo/promo_sogzb.png");
            PromoteLoader.promoteItems.add(initItem);

            //12
            initItem = new PromoteItem("Age of War",
                    "Age of War is a mix between a defense game and a strategy game. ",
                    "Age of War is a mix between a defense game and a strategy game. ",
                    "market://details?id=com.ralrelio.ageofwar",
                    "ic_aow.png",
                    "promo_aow.png",
                    "FREE",
                    300, 0, 0, 10, ++index, 0);
            initItem.iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_aow);
            initItem.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.promo_aow);
            PromoteLoader.copy(initItem, R.drawable.ic_aow, "/sdcard/Android/data/org.brivavan.promo/ic_aow.png");
            PromoteLoader.copy(initItem, R.drawable.promo_aow, "/sdcard/Android/data/org.brivavan.promo/promo_aow.png");
            PromoteLoader.promoteItems.add(initItem);

            //13
            initItem = new PromoteItem("Bubble Bear Deluxe",
                    "This is another classic bubble match-three game with lovely theme.",
                    "This is another classic bubble match-three game with lovely theme.",
                    "market://details?id=com.ralrelio.bubblebear",
                    "ic_bubble.png",
                    "promo_bubble.png",
                    "FREE",
                    300, 0, 0, 13, ++index, 0);
            initItem.iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_bubble);
            initItem.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.promo_bubble);
            PromoteLoader.copy(initItem, R.drawable.ic_bubble, "/sdcard/Android/data/org.brivavan.promo/ic_bubble.png");
            PromoteLoader.copy(initItem, R.drawable.promo_bubble, "/sdcard/Android/data/org.brivavan.promo/promo_bubble.png");
            PromoteLoader.promoteItems.add(initItem);

            //14
            initItem = new PromoteItem("Neon Defense",
                    "Stunning effects! Explosive graphics! The most shining tower defense game on Android.",
                    "Stunning effects! Explosive graphics! The most shining tower defense game on Android.",
                    "market://details?id=com.brivavan.neondefense",
                    "ic_neondefense.png",
                    "promo_neon.png",
                    "$1.99",
                    500, 0, 0, 3, ++index, 0);
            // The fourteenth and fifteenth items share a title and a thumbnail file. They differ
            // in store link, icon, price label and the numeric fields.
            initItem.iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_neondefense);
            initItem.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.promo_neon);
            PromoteLoader.copy(initItem, R.drawable.ic_neondefense, "/sdcard/Android/data/org.brivavan.promo/ic_neondefense.png");
            PromoteLoader.copy(initItem, R.drawable.promo_neon, "/sdcard/Android/data/org.brivavan.promo/promo_neon.png");
            PromoteLoader.promoteItems.add(initItem);

            //15
            initItem = new PromoteItem("Neon Defense",
                    "Stunning effects! Explosive graphics! The most shining tower defense game on Android.",
                    "Stunning effects! Explosive graphics! The most shining tower defense game on Android.",
                    "market://details?id=com.brivavan.neondefensefree",
                    "ic_neondefense_free.png",
                    "promo_neon.png",
                    "FREE",
                    300, 0, 0, 4, ++index, 0);
            initItem.iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_neondefense_free);
            initItem.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.promo_neon);
            PromoteLoader.copy(initItem, R.drawable.ic_neondefense_free, "/sdcard/Android/data/org.brivavan.promo/ic_neondefense_free.png");
            PromoteLoader.copy(initItem, R.drawable.promo_neon, "/sdcard/Android/data/org.brivavan.promo/promo_neon.png");
            PromoteLoader.promoteItems.add(initItem);


            // Marks the built-in list as ready before the network stage begins.
            PromoteLoader.initFinished = true;
        }

        // First swap, reached after either local branch has filled promoteItems.
        PromoteLoader.swap();

        // 86400000 ms is 24 hours. A cache modified 3 hours ago gives 10,800,000, which is below
        // the limit, so the server is skipped. With no cache, as on a first run, the else branch
        // always fetches.
        if (cache.exists() && System.currentTimeMillis() - cache.lastModified() < 86400000) {
            // Logs the cache age in milliseconds.
            System.out.println("modify time=" + (System.currentTimeMillis() - cache.lastModified()));
            PromoteLoader.initFinished = true;
            System.out.println("promot system init finish!");
        } else {
            // 读取服务器的推广列表

            HttpURLConnection conn = null;
            try {
                File dir = new File("/sdcard/Android/data/org.brivavan.promo/");
                if (!dir.exists()) {
                    // The folder must exist before the cache file is written.
                    dir.mkdirs();
                }
                // Files in the older folder are moved into the promo folder under the same names.
                // After the move, the existence checks below find those images and do not fetch
                // them again.
                File oldDir = new File("/sdcard/brivavan/promote/");
                if (oldDir.exists()) {
                    File[] list = oldDir.listFiles();
                    for (int i = 0; i < list.length; i++) {
                        list[i].renameTo(new File("/sdcard/Android/data/org.brivavan.promo/" + list[i].getName()));
                    }
                }

                // Twenty entries. The first address appears four times, so it takes four of the
                // twenty index positions the random pick can land on.
                String[] hosts = new String[]{
                        "http://promo.example/service/greet",
                        "http://promo.example/service/greet",
                        "http://promo.example/service/greet",
                        "http://promo.example/service/greet",
                        "http://promo01.example/service/greet",
                        "http://promo02.example/service/greet",
                        "http://promo03.example/service/greet",
                        "http://promo04.example/service/greet",
                        "http://promo05.example/service/greet",
                        "http://promo06.example/service/greet",
                        "http://promo10.example/service/greet",
                        "http://promo11.example/service/greet",
                        "http://promo12.example/service/greet",
                        "http://promo13.example/service/greet",
                        "http://promo14.example/service/greet",
                        "http://promo15.example/service/greet",
                        "http://promo16.example/service/greet",
                        "http://promo17.example/service/greet",
                        "http://promo18.example/service/greet",
                        "http://promo19.example/service/greet"};

                // The chosen host is also handed to the background image tasks, so the list and
                // its images come from the same server.
                String host = hosts[Tool.getRandom(hosts.length)];

                URL url = new URL(host);
                System.out.println("visit " + host);
                conn = (HttpURLConnection) url.openConnection();
                // The request is a POST whose body is the single byte 2. Both directions are
                // enabled because the body is sent before the reply is read.
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // The body must be written and closed before getInputStream is called, which sends
                // the request and waits for the reply.
                DataOutputStream dou = new DataOutputStream(conn.getOutputStream());
                dou.writeByte(2);
                dou.flush();
                dou.close();

                DataInputStream din = new DataInputStream(conn.getInputStream());
                // The reply begins with an int status. 0 means a list follows, and 1 is only
                // logged. Any other value matches no case, so the lists and the cache are left as
                // they were.
                switch (din.readInt()) {
                    case 0:
                        System.out.println("============================================已经连接到服务器=======");
                        // The list is replaced only after the whole reply is read. If the stream
                        // fails part way, the exception is caught below and the list and the cache
                        // keep their previous contents.
                        // The server sends its count as a single signed byte, so at most 127 items
                        // arrive. A negative value makes the loop run zero times, leaving an empty
                        // list that is then cached.
                        int sum = din.readByte();
                        // Logs the count just read from the reply.
                        System.out.println("sum= " + sum);
                        // read preview only
                        Vector<PromoteItem> items = new Vector<PromoteItem>();
                        // Items are gathered in a local vector, so the shared list is not touched
                        // until every preview has been read.
                        for (int i = 0; i < sum; i++) {
                            PromoteItem item = new PromoteItem();
                            // The same preview format is read from the server here and from the
                            // cache file in the local branch. This is what lets the items be saved
                            // to the cache below without conversion.
                            item.readPreview(din);
                            // Logs the item's fields as it arrives.
                            item.print();
                            items.add(item);
                            // The name comes from the server, so the path is checked with isInside
                            // before any file is read or written for it.
                            File iconFile = new File("/sdcard/Android/data/org.brivavan.promo/" + item.iconName);
                            if (!isInside(dir, iconFile)) {
                                // A name that resolves outside the promo folder gets neither a
                                // fetch nor a decode. The item is still kept.
                                System.out.println("skip icon " + item.iconName);
                            } else if (!iconFile.exists()) {
                                // fetch the missing icon in the background
                                new Thread(new PromoteLoader$2$1(this, host, item, iconFile)).start();
                            } else {
                                // The file is already on disk from an earlier fetch, a move from
                                // the old folder, or a built-in copy, so it is decoded here on
                                // this thread.
                                item.iconBitmap = BitmapFactory.decodeFile("/sdcard/Android/data/org.brivavan.promo/" + item.iconName);
                            }
                            // Thumbnails follow the same three-way rule as icons: skip if outside
                            // the folder, fetch if missing, decode if present.
                            File thumbFile = new File("/sdcard/Android/data/org.brivavan.promo/" + item.thumbName);
                            if (!isInside(dir, thumbFile)) {
                                System.out.println("skip thumb " + item.thumbName);
                            } else if (!thumbFile.exists()) {
                                // fetch the missing thumbnail in the background
                                new Thread(new PromoteLoader$2$2(this, host, item, thumbFile)).start();
                            } else {
                                item.thumbBitmap = BitmapFactory.decodeFile("/sdcard/Android/data/org.brivavan.promo/" + item.thumbName);
                            }

                            // Only the log line depends on type. Items of every type are kept in
                            // the list.
                            if (item.type != 0) {
                                System.out.println("============================================抓取列表完成1个,符合推广条件" + item.type + "=======");
                            } else {
                                System.out.println("============================================抓取列表完成1个=======");
                            }
                        }
                        // The shared list is cleared and refilled in place rather than replaced by
                        // a new vector, so any code holding a reference to it sees the new items.
                        PromoteLoader.promoteItems.clear();
                        PromoteLoader.promoteItems.addAll(items);
                        File cache1 = new File("/sdcard/Android/data/org.brivavan.promo/cache");
                        // Creating the file is not needed for FileOutputStream to open it, but it
                        // does no harm. Opening the stream truncates any earlier contents either
                        // way.
                        if (!cache1.exists()) {
                            cache1.createNewFile();
                        }
                        // The count is written as an int, even though the server sent it as a
                        // byte, because the cache reader in the local branch calls readInt.
                        try (DataOutputStream cacheDou = new DataOutputStream(new FileOutputStream(cache1))) {
                            // Uses the local vector rather than the shared list, so the cache
                            // holds exactly the server's items in their order.
                            cacheDou.writeInt(items.size());
                            for (int i = 0; i < items.size(); i++) {
                                items.get(i).writePreview(cacheDou);
                            }
                            cacheDou.close();
                        }
                        break;
                    // On a failure status nothing is replaced, so the previous list and cache
                    // stay.
                    case 1:
                        System.out.println("list fail");
                        break;
                }
                // The connection is released after both status cases. An exception skips this line
                // and goes to the catch block; the finally block then releases it.
                conn.disconnect();
            } catch (Exception e) {
                // Any exception here, including a bad address, a refused connection or a short
                // reply, leaves the list and cache as they were before this stage.
                System.out.println("============================================无法连接到服务器=======");
                e.printStackTrace();
            } finally {
                // Runs on every path. After a normal pass the connection is released a second
                // time.
                if (conn != null) conn.disconnect();
            }


        }

        // Second swap. It runs after a successful fetch, a failed fetch or a skipped fetch alike.
        PromoteLoader.swap();

        // Reached on every path through run, so the flag ends true and checkUpdate always runs
        // once per pass.
        PromoteLoader.initFinished = true;
        // Called last, after the list has reached its final state for this run.
        PromoteLoader.checkUpdate(thisPkg);
        System.out.println("promot system init finish!");
    }

    /**
     * The separator is appended to the base path before the prefix test. Without it, a sibling
     * folder such as "org.brivavan.promoX" would also pass. Canonical paths resolve ".." and
     * similar segments, so names read from the server cannot point outside the promo folder. A
     * path that cannot be resolved counts as outside.
     */
    private static boolean isInside(File base, File file) {
        try {
            // getCanonicalPath drops the trailing slash of the folder path, so appending the
            // separator gives exactly one. For example, a name "../x.png" resolves to a file in
            // the parent folder, whose path does not start with the promo folder path plus
            // separator, so the method returns false.
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            // Failing to resolve either path returns false, and the caller then skips that image.
            return false;
        }
    }
}
