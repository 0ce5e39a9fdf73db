/*
 * Loads a shop's cake catalogue into one Info: a list of cake groups, each with its own goods,
 * plus a list of picture entries. parser returns null unless code is 200. With code 200, a missing
 * cakes or pics array just leaves that list empty. The annotation gives the request a timeout of
 * 60 for connect, read and write.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpTimeout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet(value = "api/cake_goods.php")
@HttpTimeout(connect = 60, read = 60, write = 60)
public class PostCakeGoods extends  BaseAsyPost<PostCakeGoods.Info> {

    public String shopid;

    public PostCakeGoods(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info entity = null;
        if (jsonObject.optInt("code") == 200) {
            entity = new Info();
            JSONObject object = jsonObject.optJSONObject("data");

            // Cake groups keep the server's order. Each group's goods are appended in array order
            // to that group's own list before the group is added to Info.
            JSONArray array = object.optJSONArray("cakes");
            if (array != null){
                for (int i = 0;i < array.length(); i++){
                    JSONObject object1 = array.optJSONObject(i);
                    Cake cake = new Cake();
                    cake.id = object1.optInt("id");
                    cake.timelimit = object1.optString("timelimit");
                    cake.title = object1.optString("title");
                    cake.accuracy = object1.optString("accuracy");
                    cake.subtitle = object1.optString("subtitle");
                    cake.icon = object1.optString("icon");
                    JSONArray array1 = object1.optJSONArray("goods");
                    // A group with no goods array is still added, with an empty goods list.
                    if (array1 != null)for (int j = 0; j < array1.length(); j++) {
                        JSONObject object3 = array1.optJSONObject(j);
                        Goods goods = new Goods();

                        goods.english_title = object3.optString("english_title");
                        goods.id = object3.optInt("id");
                        goods.kouwei = object3.optString("kouwei");
                        goods.nobuy = object3.optString("nobuy");
                        goods.picurl = object3.optString("picurl");
                        goods.price = object3.optString("price");
                        goods.title = object3.optString("title");

                        cake.list.add(goods);
                    }
                    entity.list.add(cake);
                }
            }
            //图片
            JSONArray array2 = object.optJSONArray("pics");
            if (array2 != null) {
                for (int i = 0; i < array2.length(); i++) {
                    JSONObject object2 = array2.optJSONObject(i);
                    Pics pic = new Pics();
                    pic.gid = object2.optInt("gid");
                    pic.gtype =object2.optInt("gtype");
                    pic.imgurl = object2.optString("imgurl");
                    pic.link = object2.optString("link");
                    pic.title = object2.optString("title");
                    pic.linktype = object2.optInt("linktype");

                    entity.list_pics.add(pic);

                }
            }
        }
        return entity;
    }

    public static class Info {
        /**
         * Both lists start empty so parser can append to them without null checks.
         */
        public List<Cake> list = new ArrayList<>();
        public List<Pics> list_pics = new ArrayList<>();

    }
    /**
     * One cake group; id is an int, so a missing id reads as 0.
     */
    public static class Cake{
       public int id;
       public String timelimit;
       public String title;
       public String accuracy;
       public String subtitle;
       public String icon;
       public List<Goods> list = new ArrayList<>();
       /**
        * parser never assigns daojishi, so it stays 0 unless it is set after parsing.
        */
       public long daojishi;
    }
    /**
     * One product inside a cake group; price stays the string the server sent.
     */
    public static class Goods{
        public String english_title;//英文名字
        public int id;
        public String kouwei;//口味
        public String nobuy;
        public String picurl;
        public String price;
        public String title;
    }
    /**
     * One picture entry; gid, gtype and linktype are ints and default to 0 when absent.
     */
    public static class Pics{
        public int gid;
        public int gtype;
        public String imgurl;
        public String link;
        public String title;
        public int linktype;

    }

}
