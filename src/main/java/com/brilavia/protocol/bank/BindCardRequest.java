package com.brilavia.protocol.bank;

import com.brilavia.CommonRequest;

/**
 * M007, the accepted banks and the user's bound cards: the header alone says who asks.
 */
public class BindCardRequest extends CommonRequest {
}
