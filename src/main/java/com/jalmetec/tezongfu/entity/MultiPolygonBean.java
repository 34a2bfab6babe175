/*
 * Holds two geometry collections, one named inner and one outer, as four-level nested lists whose
 * innermost elements are Double. The class has no computation of its own.
 */
package com.jalmetec.tezongfu.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultiPolygonBean implements Serializable {

    /**
     * Starts as an empty list, so the getter returns non-null until a setter passes null. The
     * setter keeps the caller's list without copying.
     */
    private List<List<List<List<Double>>>> innerMultiPolygonList = new ArrayList<>();

    private List<List<List<List<Double>>>> outerMultiPolygonList = new ArrayList<>();


    public List<List<List<List<Double>>>> getInnerMultiPolygonList() {
        return innerMultiPolygonList;
    }

    public List<List<List<List<Double>>>> getOuterMultiPolygonList() {
        return outerMultiPolygonList;
    }

    public void setInnerMultiPolygonList(List<List<List<List<Double>>>> innerMultiPolygonList) {
        this.innerMultiPolygonList = innerMultiPolygonList;
    }

    public void setOuterMultiPolygonList(List<List<List<List<Double>>>> outerMultiPolygonList) {
        this.outerMultiPolygonList = outerMultiPolygonList;
    }
}
