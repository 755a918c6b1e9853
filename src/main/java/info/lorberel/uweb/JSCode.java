/*
 * Stores JavaScript snippets to inject into pages, with int constants naming their positions in
 * jsFragstrs, jsFrags, codes and htmls. Head and tail fragments are halves with caller text placed
 * between them, and several leave a block or an expression open for the caller to finish. Some
 * codes entries are assembled from fragments at class load, so jsFragstrs and jsFrags must be
 * initialized first, as their textual order ensures.
 */
package info.lorberel.uweb;

public class JSCode {
    public static final int JSFRAGstrs_loadjs_head=0;
    public static final int JSFRAGstrs_videourl_head=1;
    public static final int JSFRAGstrs_appendval_head=2;
    public static final int JSFRAGstrs_appendval_tail=3;
    public static final int JSFRAGstrs_getvideos=4;
    /**
     * loadjs_head opens a block defining loadJS, which resolves once a module script loads.
     * videourl_head makes or reuses a top-left overlay whose x button removes it, and ends in '+'
     * so a string expression must follow. The appendval pair inserts text at the focused field's
     * caret: value 'abcd', caret 2 and text 'XY' give 'abXYcd' with caret 4. getvideos gathers
     * every video element of the window and its same-origin frames into videos, and frames whose
     * document throws go to cf.
     */
    public static final String[] jsFragstrs = {
        "{"
  +"let d=document;"
  +"function loadJS(f){"
  +"return new Promise((resolve,reject)=>{"
  +"let e=d.createElement('script');e.type='module';e.src=f;"
  +"e.onload=()=>resolve(f);"
  +"d.body.appendChild(e);})}"
  +"function loadJSs(fs){let promises=[];fs.forEach(f=>promises.push(loadJS(f)));return promises;}"
  +"function loadModuleJS(t){let e=d.createElement('script');e.type='module';e.innerHTML=t;d.body.appendChild(e);}",
"{let id='uweb_videourls';"
+"let d=document;"
+"let e=d.getElementById(id);"
+"if(null==e){"
  +"e=d.createElement('div');"
  +"e.setAttribute('id',id);"
  +"e.style.cssText='background-color:rgba(255,255,255,0.8);position:absolute;"
                 +"top:0;left:0;"
                 +"z-index:2147483647"
                 +"';"
  +"d.body.appendChild(e);"
+"}"
+"e.innerHTML+=\"<span style='float:left;background:#ccc;"
            +" display:inline-block;padding:5px 5px;' "
  +"onclick='this.parentNode.parentNode.removeChild(this.parentNode); return false;'>x</span>\"+",
"{let e=document.activeElement;"
+"if(e){let p=e.selectionStart;let pE=e.selectionEnd;"
  +"let v=e.value;let s=`",
"`;e.value=v.substring(0,p)+s+v.substring(p);"
+"let l=s.length;e.selectionStart=p+l;e.selectionEnd=pE+l;}}",
"function get_frames(w,cf){const frames=[w];"
+"for(let i=0;i<w.frames.length;i++){"
  +"try {w.frames[i].document;}catch{cf.push(w.frames[i]);continue;}"
  +"   frames.push(...get_frames(w.frames[i],cf))}"
+"return frames;}"
+"function flatten(array) {if (!Array.isArray(array)) {return [array];}"
  +"else if (array.length == 0) {return [];}"
  +"else{return flatten(array[0]).concat(flatten(array.slice(1)));}}"
+"let cf=[];let frames=get_frames(window,cf);"
+"const frame_video = frame => Array.from(frame.document.querySelectorAll('video'));"
+"let videos=flatten(frames.map(frame_video));"
        };
    public static final int JSFRAG_cssadd_head=0;
    public static final int JSFRAG_cssadd_tail=1;
    /**
     * cssadd_head needs a variable n holding the style id; it reuses or creates that style element
     * and opens its innerHTML template literal, and cssadd_tail adds a new element to head and
     * closes the caller's block.
     */
    public static final byte[][] jsFrags = {
  ("let d=document;"
  +"let uc=d.getElementById(n);"
  +"let c=uc;"
  +"if(null==c){ c=d.createElement('style');"
        +"c.type='text/css';"
        +"c.setAttribute('id', n);"
        +"}"
   +"c.innerHTML=`").getBytes(),
  ("`;"
   +"if(null==uc)"
        +"d.head.appendChild(c);"
   +"}").getBytes()
        };
    /**
     * new Function fails where the page's Content Security Policy forbids eval-like code; the
     * script then navigates to 'i:1a' and throws to stop the code after it.
     */
    public static final String JS_CSP = "try{new Function('')}catch(err){location.href='i:1a'; throw null;};";
    public static final int JS_fullscreenvideoenter=4;
    public static final int JS_fullscreenvideoexit=5;
    /**
     * Installs window.__uweb_videoplayer__; SetPlaySpeed parses a number for the videos found at
     * creation, and changeSrc points the first of them at a new URL and plays it.
     */
    public static final int JS_fullscreen_playbackrate_engine=6;
    /**
     * Ends with "})('", so the caller appends the URL and the other arguments. The file name is
     * the text after 'filename=' up to the next ';', used only when fn is given, with fn as
     * fallback: 'attachment; filename=a.zip; x=1' gives a.zip. Each body byte becomes one char
     * code 0-255, passed to prompt() under a NUL, prefix and name.
     */
    public static final int JS_download=7;
    /**
     * Plays the first video, or else takes the first iframe that allows fullscreen, and asks for
     * fullscreen; returns '' when a target exists, 'N' when none.
     */
    public static final int JS_requestfullscreen=8;
    /**
     * Acts only when the body's first child is a video element with no sibling.
     */
    public static final int JS_requestfullscreen_videourl=9;
    /**
     * Entry 0 returns the href of the first apple-touch-icon link, else of the last icon or
     * shortcut icon link, else ''. Entries 1 and 2 return the selection as text or HTML, else the
     * body's. Entry 4 hides images and non-video backgrounds via the style element
     * css_fullscreenvideo; entry 5 empties it, so entry 4 must have run.
     */
    public static final String[] codes = {
    "(function(){"
  +"for(var t=-1,e=document.getElementsByTagName('link'),n=0;n<e.length;n++){"
    +"var r=e[n].getAttribute('rel');"
    +"if(r.startsWith('apple-touch-icon')){t=n;break}"
    +"if('icon'==r||'shortcut icon'==r)t=n;"
   +"}"
  +"if(t>=0)"
    +"return e[t].getAttribute('href');"
  +"else return '';"
  +"})()",
        "(function(){"
  +"let t=getSelection().toString();"
  +"let d=document;"
  +"if(t==''){"
    +"t=d.body.innerText;"
  +"}"
  +"if(t==''){let e=d.querySelector('textarea');if(e)t=e.value;}"
  +"return t;"
+"})()",
        "(function(){"
  +"let s=window.getSelection();"
  +"let d=document;"
  +"let n=s.rangeCount;"
  +"if(n){"
   +"let c=d.createElement('div');"
   +"for(let i=0;i<n;++i){"
     +"c.appendChild(s.getRangeAt(i).cloneContents());"
   +"}"
    +"return c.innerHTML;"
  +"}"
  +"return d.body.innerHTML;"
+"})()",
  "document.documentElement.innerHTML",
  "{let n='css_fullscreenvideo';"+new String(jsFrags[JSFRAG_cssadd_head])
  +"img{display:none!important;}"
  +":not(video){background-image:none!important;}"
  +new String(jsFrags[JSFRAG_cssadd_tail]),
  "document.getElementById('css_fullscreenvideo').innerHTML=''",
  "(function(){function VideoPlayer(){var rate = 1;"
                   +jsFragstrs[JSFRAGstrs_getvideos]
                   +"const setPlaybackRate = (video) => {video.playbackRate = rate;};"
                   +"function getJS_printURL(url){return `"
                   +jsFragstrs[JSFRAGstrs_videourl_head]+"'<a href=\"`+url+`\">`+url+`</a><br>';}`}"
                   +"const printSrc = frame => eval(getJS_printURL(frame.src));"
    +"this.SetPlaySpeed = function(rateStr){" /* rate=1,2,9,0.01 */
      +"if(videos.length>0){"
       +"rate = parseFloat(rateStr);"
       +"videos.forEach(setPlaybackRate);"
      +"}else{"
      +"}"
      +"}"
      +"this.changeSrc= (url)=>{if(0==videos.length)return;let v=videos[0];v.src=url;v.play()};"
    +"}"
    +"window.__uweb_videoplayer__ = new VideoPlayer();"
    +"})();",
"(async function(u,prefix,fn){"
     +"function getFN(r){let cd=r.headers.get('content-disposition');"
       +"if(cd){let i=cd.indexOf('filename=');if(i<0)return null;"
       +"i+=9;"
       +"let iSC=cd.indexOf(';',i+1);"
       +"if(iSC<0)iSC=cd.length;"
       +"return cd.substring(i,iSC);"
       +"}return null;"
     +"}"
  +" await fetch(u)"
       +".then(r=>{let FN='';"
       +"if(fn){let t=getFN(r);if(t)FN=t;else FN=fn;}"
       +" r.arrayBuffer()"
       +".then(buf=>{let s='';for(const c of new Uint8Array(buf))s+=String.fromCharCode(c);"
              +"prompt('\0'+prefix+FN,s);})"
      +"})"
      +"})('",
"(function(){" //fullscreen
+jsFragstrs[JSFRAGstrs_getvideos]
+"let v;if(videos.length>0){v=videos[0];v.autoplay=true;v.play();}"
  +"else v=document.querySelector('iframe[allowfullscreen]');"
  +"if(v){v.requestFullscreen("
  +").catch((e)=>{"
  +"return 'F';"
  +"});"
  +"return '';"
  +"}"
  +"return 'N';"
+"})()",
"(function(){" //fullscreen2
  +"let v=document.body.firstChild;"
  +"if(null==v.nextSibling && v.nodeType===Node.ELEMENT_NODE && v.nodeName=='VIDEO'){"
  +"v.requestFullscreen("
  +").catch((e)=>{"
    +"return 'F';"
  +"});"
  +"return '';"
  +"}"
  +"return 'N';"
+"})()"
    };
//######################HTML#########################
    public static final int HTML_lineeditor=0;
    /**
     * Six buttons at 16% width share one fixed bar, and the textarea's 30px top margin matches the
     * bar height so its text starts below the bar.
     */
    public static final String[] htmls = {
"<style>div{position:fixed;width:100%}"
  +"button{width:16%;height:30px;}"
  +"textarea{margin-top:30px;width:100%;height:100%;border:none;outline:none}"
+"</style><script src='https://cdn.example/searchurl/textarea.js'></script>"
+"<div><button onclick='onSave()'>Save</button>"
+"<button onclick='deleteLine(textarea)'>\u2573</button>"
+"<button onclick='moveUp(textarea)'>\u2191</button>"
+"<button onclick='moveDown(textarea)'>\u2193</button>"
+"<button onclick='move2Top(textarea)'>Top</button>"
+"<button onclick='move2Bottom(textarea)'>Bottom</button></div>"
+"<textarea autofocus />"
  };
    public static final int GETFAV=0;
    public static final int GETSELECTION=1;
    public static final int GETSELECTION_html=2;
    public static final int GETHTML=3;
    public static final String HTMLHEAD="<head><meta name='viewport' content='width=device-width' /></head>";
}
