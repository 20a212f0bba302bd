// Stand-in for the SMS verification SDK's EventHandler (an SMS service not rebuilt): the app only
// declares a field of this type.
package cn.smssdk;

public class EventHandler {
}
