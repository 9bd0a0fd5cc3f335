// Stand-in for Umeng social: kind of social service asked for.
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
