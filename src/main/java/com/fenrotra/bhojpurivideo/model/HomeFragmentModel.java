/*
 * Groups the home-screen video lists returned together by getHomeFragment: recommended, continue
 * watching, new, evergreensongs and oldsongs. No field is initialised, so any list the reply
 * leaves out reads as null. Callers must check each getter before iterating. The setters let code
 * build or replace a list after the reply has been parsed.
 */
package com.fenrotra.bhojpurivideo.model;

import java.util.ArrayList;

public class HomeFragmentModel {

    private ArrayList<Video> recommendedVideos;
    private ArrayList<Video> continueWatchingVideos;

    public ArrayList<Video> getRecommendedVideos() {
        return recommendedVideos;
    }

    public void setRecommendedVideos(ArrayList<Video> recommendedVideos) {
        this.recommendedVideos = recommendedVideos;
    }

    public ArrayList<Video> getContinueWatchingVideos() {
        return continueWatchingVideos;
    }

    public void setContinueWatchingVideos(ArrayList<Video> continueWatchingVideos) {
        this.continueWatchingVideos = continueWatchingVideos;
    }

    private ArrayList<Video> newVideos;

    public ArrayList<Video> getNewVideos() {
        return newVideos;
    }

    public void setNewVideos(ArrayList<Video> newVideos) {
        this.newVideos = newVideos;
    }

    private ArrayList<Video> evergreensongs;
    public ArrayList<Video> getEvergreensongs() {
        return evergreensongs;
    }

    public void setEvergreensongs(ArrayList<Video> evergreensongs) {
        this.evergreensongs = evergreensongs;
    }

    private ArrayList<Video> oldsongs;
    public ArrayList<Video> getOldsongs() {
        return oldsongs;
    }

    public void setOldsongs(ArrayList<Video> oldsongs) {
        this.oldsongs = oldsongs;
    }

}
