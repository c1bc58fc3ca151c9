// Stand-in for the SXPlugin SDK host API (no registry serves it): the SDK interface an ad class may
// hand back; nothing calls a member of it.
package com.jalretro.sxpluginsdk;

public interface SXInterfaceSDK {
}
