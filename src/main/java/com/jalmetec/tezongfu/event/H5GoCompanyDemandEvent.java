/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package com.jalmetec.tezongfu.event;

public class H5GoCompanyDemandEvent {


    public H5GoCompanyDemandEvent(){

    }
}
