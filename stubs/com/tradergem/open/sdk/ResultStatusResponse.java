// Stand-in for the trader open SDK: the reply type every call hands back.
package com.tradergem.open.sdk;

import com.tradergem.open.sdk.parser.Response;

public class ResultStatusResponse extends Response {
}
