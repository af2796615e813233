// Stand-in for androidx.activity's ComponentActivity (not served): the activity that Compose's setContent
// extends; here it adds nothing to the platform's Activity.
package androidx.activity

import android.app.Activity

open class ComponentActivity : Activity()
