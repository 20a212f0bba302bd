// Stand-in for the trader open SDK: a server reply; content is the body.
package com.tradergem.open.sdk.parser;

public class Response {

    public String content;
}
