// Android build steps that Maven lacks, run in generate-sources by gmavenplus:
// 1. each AAR dependency is unpacked (jetified first where it was built on the support library) and its
//    classes.jar and libs/*.jar take its place on the compile and test class paths;
// 2. aapt compiles src/main/res with the AARs' res into R.java (the app's package, com.solrotra.common and every
//    library package) and a resource apk, which Robolectric reads through test_config.properties;
// 3. stubs/java joins the sources.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def aarDir = new File(target, 'aar')
aarDir.mkdirs()
def jetify = ['picasso', 'parse-android', 'refresh-layout-kernel'] as Set

def unzip = { File zip, File into ->
    def zf = new ZipFile(zip)
    zf.entries().each { e ->
        def out = new File(into, e.name)
        if (e.isDirectory()) { out.mkdirs(); return }
        out.parentFile.mkdirs()
        out.withOutputStream { os -> os << zf.getInputStream(e) }
    }
    zf.close()
}

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def resDirs = []
def packages = []
def artifacts = new LinkedHashSet(project.artifacts)
def extra = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarDir, "${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        File src = a.file
        if (a.artifactId in jetify) {
            src = new File(aarDir, "${a.artifactId}-${a.version}-jetified.aar")
            def companion = com.android.tools.build.jetifier.processor.Processor.getField('Companion').get(null)
            def processor = companion.createProcessor(
                    com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, true, 'latestReleased', (String) null)
            processor.transform([new com.android.tools.build.jetifier.processor.FileMapping(a.file, src)] as Set, false)
        }
        unzip(src, dir)
        patchResources(new File(dir, 'res'))
    }
    def classes = new File(dir, 'classes.jar')
    if (classes.exists()) {
        a.file = classes
        a.artifactHandler = jarHandler
    }
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jar ->
        def lib = new DefaultArtifact(a.groupId, "${a.artifactId}-${jar.name - '.jar'}", a.version, a.scope, 'jar', null, jarHandler)
        lib.file = jar
        extra << lib
    }
    if (new File(dir, 'res').exists()) resDirs << new File(dir, 'res')
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)
    if (pkg.find()) packages << pkg.group(1)
}
artifacts.addAll(extra)
project.artifacts = artifacts

// aapt 1 reads no aapt2-only syntax: three library value files need a plainer form.
def patchResources(File res) {
    if (!res.exists()) return
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8')
        def n = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        n = n.replaceAll(/<attr format="[^"]*" (name="android:[^"]+")/, '<attr $1')
        if (f.parentFile.name.startsWith('layout')) n = n.replace('"@id/', '"@+id/')
        if (n != t) f.write(n, 'UTF-8')
    }
}

// R.java for the app, com.solrotra.common and each library package, and the resource apk
def gen = new File(target, 'generated-sources/r')
gen.mkdirs()
def apk = new File(target, 'resources.ap_')
packages = (packages + ['com.solrotra.common']).unique() - ['com.solrotra.solrotra']
def cmd = [project.properties['aapt'], 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', project.properties['framework.res'],
           '-J', gen.path, '-F', apk.path,
           '--extra-packages', packages.join(':'),
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
def proc = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
def out = proc.inputStream.text
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + out)
project.addCompileSourceRoot(gen.path)
def stubs = new File(base, 'stubs/java')
if (stubs.exists()) project.addCompileSourceRoot(stubs.path)

// Robolectric finds the merged manifest and the resource apk through this file on the test class path.
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_resource_apk=${apk.path}
android_merged_assets=${assets.path}
android_custom_package=com.solrotra.solrotra
"""
