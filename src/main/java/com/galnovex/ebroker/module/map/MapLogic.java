/*
 * Maps the saved city to a fixed map centre point, and reduces free-form city text to one of four
 * supported names: Shanghai, Hangzhou, Suzhou or Nanjing.
 */
package com.galnovex.ebroker.module.map;

import android.graphics.PointF;

import com.galnovex.ebroker.module.condition.ConditionLogic;

public class MapLogic {


    public static boolean isCanGoToMapView(){
        // The (0, 0) point is the fallback for a missing or unsupported city, so it means there is
        // no map centre.
        return !getLocation().equals(0, 0);
    }

    public static PointF getLocation(){
        String city = ConditionLogic.getInstance().loadCity();
        if ("上海".equals(city)){
            // x holds the latitude and y the longitude.
            return new PointF(31.22952f, 121.45045f);
        }else if ("杭州".equals(city)){
            return new PointF(30.273321f, 120.15925f);
        }else if ("苏州".equals(city)){
            return new PointF(31.307158f, 120.59162f);
        }else if ("南京".equals(city)){
            return new PointF(32.064735f, 118.80311f);
        }
        return new PointF(0,0);
    }

    public static String parseCity(String city){
        if (city==null){
            return null;
        }
        // Uses substring matching, so text such as a full address containing a city name still
        // resolves.
        if (city.contains("上海")){
            return "上海";
        }else if (city.contains("杭州")){
            return "杭州";
        }else if (city.contains("苏州")){
            return "苏州";
        }else if (city.contains("南京")){
            return "南京";
        }else {
            return null;
        }
    }

}
