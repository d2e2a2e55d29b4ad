<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>游戏公告</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/include/paymentb.jsp" %>
<h3>游戏公告</h3>
<form id="nFilter" onsubmit="notices.fnDraw(); return false">
	游戏 <select name="kindid" class="games"></select> 类型 <select name="type" class="types"></select>
	<button>查询</button>
</form>
<fieldset><legend>新增 / 修改公告</legend>
<form id="nForm" onsubmit="return false">
	<input type="hidden" name="id"><input type="hidden" name="newscount"><input type="hidden" name="deleted">
	标题 <input name="title" size="30"> 游戏 <select name="kindid" class="games"></select> 类型 <select name="type" class="types"></select>
	官方 <select name="is_official"><option value="1">是</option><option value="0">否</option></select>
	弹出 <select name="popup"><option value="0">否</option><option value="1">是</option></select><br>
	内容 <textarea name="content" rows="2" cols="70"></textarea>
	<button onclick="postJson('notice/save', filled(formData('#nForm')), function (r) { show(r); $('#nForm')[0].reset(); $('#nForm input[type=hidden]').val(''); notices.fnDraw(); })">保存</button>
	<button onclick="$('#nForm')[0].reset(); $('#nForm input[type=hidden]').val('')">清空</button>
</form>
</fieldset>
<table id="notices" class="display">
	<thead><tr><th>ID</th><th>标题</th><th>游戏</th><th>类型</th><th>内容</th><th>弹出</th><th>序号</th><th>操作</th></tr></thead>
</table>

<h3 id="newslist">帮助新闻</h3>
<form id="hFilter" onsubmit="news.fnDraw(); return false">
	标题 <input name="title"> 游戏ID <input name="gameid" size="6"> 分类ID <input name="categoryid" size="4">
	<button>查询</button>
</form>
<fieldset><legend>新增 / 修改新闻</legend>
<form id="hForm" onsubmit="return false">
	<input type="hidden" name="id">
	标题 <input name="title" size="30"> 游戏ID <input name="gameid" size="6"> 分类ID <input name="categoryid" size="4">
	热门 <input name="hots" size="2"> 推荐 <input name="commends" size="2">
	审核 <select name="auditing"><option value="1">已审核</option><option value="0">未审核</option></select><br>
	内容 <textarea name="Contents" rows="2" cols="70"></textarea>
	<button onclick="post('newslist/save', formData('#hForm'), function (r) { show(r); $('#hForm')[0].reset(); $('#hForm [name=id]').val(''); news.fnDraw(); })">保存</button>
</form>
</fieldset>
<table id="news" class="display">
	<thead><tr><th>ID</th><th>标题</th><th>游戏ID</th><th>分类</th><th>热门</th><th>推荐</th><th>审核</th><th>操作</th></tr></thead>
</table>
<script>
var nRows = {}, hRows = {};
$.getJSON(ctx + '/payment/initpage', function (r) { options('.games', r.game, '全部'); });
$.getJSON(ctx + '/notice/initpage', function (r) { options('.types', r, '全部'); });
var notices = grid('#notices', 'notice/query', ['id', 'title', 'gameText', 'typeText', 'content', 'popup', 'newscount',
	{mData: 'id', mRender: function (id, t, row) { nRows[id] = row;
		return '<button onclick="editNotice(' + id + ')">编辑</button> <button onclick="removeNotice(' + id + ')">删除</button>'; }}],
	function () { return formData('#nFilter'); });
function editNotice(id) {
	var n = nRows[id];
	$.each(['id', 'title', 'kindid', 'type', 'is_official', 'popup', 'content', 'newscount', 'deleted'], function (i, k) { $('#nForm [name=' + k + ']').val(n[k]); });
}
function removeNotice(id) {
	if (confirm('删除公告 ' + id + '?')) post('notice/remove', {id: id}, function (r) { show(r); notices.fnDraw(); });
}
var news = grid('#news', 'newslist/query', ['id', 'title', 'gameid', 'categoryid', 'hots', 'commends', 'auditing',
	{mData: 'id', mRender: function (id, t, row) { hRows[id] = row;
		return '<button onclick="editNews(' + id + ')">编辑</button> <button onclick="removeNews(' + id + ')">删除</button>'; }}],
	function () { return formData('#hFilter'); });
function editNews(id) {
	var n = hRows[id];
	$.each(['id', 'title', 'gameid', 'categoryid', 'hots', 'commends', 'auditing'], function (i, k) { $('#hForm [name=' + k + ']').val(n[k]); });
	$('#hForm [name=Contents]').val(n.contents);
}
function removeNews(id) {
	if (confirm('删除新闻 ' + id + '?')) post('newslist/remove', {id: id}, function (r) { show(r); news.fnDraw(); });
}
</script>
</body>
</html>
