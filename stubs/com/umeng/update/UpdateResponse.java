// Stand-in for Umeng update: the update check's answer (this stand-in never has an update).
package com.umeng.update;

public class UpdateResponse {
}
