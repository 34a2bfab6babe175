/*
 * Holds no state; an instance conveys meaning only through its class.
 */
package com.jalmetec.tezongfu.event;

import java.io.Serializable;

public class AuctionScrollToTopEvent implements Serializable {

    public AuctionScrollToTopEvent(){

    }
}
